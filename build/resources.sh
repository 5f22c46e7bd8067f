#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars onto the class path (target/classes), makes R
# with Debian's aapt from src/main/res and the AARs' res, compiles R into target/classes and
# tells Robolectric where the manifest and the resource table are.
set -euo pipefail
need=()  # Debian's packages the build and the OCR stand-in (stubs/) run on
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v tesseract >/dev/null || need+=(tesseract-ocr)
ls /usr/share/tesseract-ocr/*/tessdata/deu.traineddata >/dev/null 2>&1 || need+=(tesseract-ocr-deu)
command -v fc-list >/dev/null || need+=(fontconfig fonts-dejavu-core)  # java.awt draws the tests' receipt
if [ ${#need[@]} -gt 0 ]; then apt-get update -q && apt-get install -y -q "${need[@]}"; fi
t=target
for f in $t/aars/*.aar; do
  n=$(basename "$f" .aar); d=$t/aar/$n
  [ -f "$d/.done" ] && continue
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/MANIFEST.MF' || [ $? = 11 ]; fi
  if [ -d "$d/res" ]; then  # aapt v1 reads neither <id name=""/> nor android:lStar (API 31)
    find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#\s*android:lStar="[^"]*"##g; /<attr name="android:lStar"\s*\/>/d' {} +
  fi
  touch "$d/.done"
done
res=(); pkgs=()
for d in $t/aar/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
mkdir -p $t/generated-sources/r $t/classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
javac -nowarn -d $t/classes $(find $t/generated-sources/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" \
  > $t/classes/com/android/tools/test_config.properties
