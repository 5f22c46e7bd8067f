/*
 * Binds a d.e_2 value to one of four MoreUiKt$BackupSettings$1 actions (backup, restore, export or
 * import) so that b() can run it later without arguments.
 */
package com.example.widgetcounter.ui;

public final class BackupSettingsProvider implements j3.a_2 {
    public final int kind;
    public final d.e_2 owner;

    public BackupSettingsProvider(d.e_2 launcherCallback, int kind) {
        this.kind = kind;
        this.owner = launcherCallback;
    }

    @Override
    public final Object b() {
        int kind = this.kind;
        d.e_2 launcherCallback = this.owner;
        switch (kind) {
            case 0:
                return MoreUiKt$BackupSettings$1.launchBackup(launcherCallback);
            case 1:
                return MoreUiKt$BackupSettings$1.launchRestore(launcherCallback);
            case 2:
                return MoreUiKt$BackupSettings$1.launchExport(launcherCallback);
            // Any kind outside 0 to 2 runs launchImport, so this switch never throws on an
            // out-of-range kind.
            default:
                return MoreUiKt$BackupSettings$1.launchImport(launcherCallback);
        }
    }
}
