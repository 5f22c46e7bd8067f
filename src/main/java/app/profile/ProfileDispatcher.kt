/*
 * Routes many unrelated callbacks through one class: kind picks the role an instance plays, and
 * valueVector holds the one object that role works on. Constructors set kind and build or accept
 * that object. Each method then casts valueVector to the type its role needs, so calling a method
 * meant for another role fails with a ClassCastException. add, remove and removeScope share a
 * p.x_2 map whose values are either one scope or a p.A_2 holding several. Other methods report
 * profile-install results, send a one-way binder call, resolve view models by key and apply window
 * insets to a CoordinatorLayout.
 */
package app.profile

import android.animation.Animator
import android.os.Parcel
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.profileinstaller.ProfileInstallReceiver

class ProfileDispatcher : i1.e_2, H1.e_2, Q2.a_2, m1.n_2, X1.h_2 {
    // Selects which of the merged behaviours this instance serves.
    @JvmField
    val kind: Int

    @JvmField
    var valueVector: Any? = null

    constructor(kind: Int, valueVector: Any?) {
        this.kind = kind
        this.valueVector = valueVector
    }

    /**
     * The flag is ignored, so valueVector keeps its null default.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
                // A SparseArray with initial capacity 10.
                valueVector = SparseArray<Any?>(10)
                return
            }
            16 -> {
                // Reads the shared empty group before the map is created.
                val emptyGroup: LongArray = p.D_2.a
                valueVector = p.x_2()
                return
            }
            27 -> {
                valueVector = f0.b_2()
                return
            }
            else -> {
                // Any kind without its own case, including 0, gets an I2.e_2 built with 4 and
                // false.
                valueVector = I2.e_2(4, false)
                return
            }
        }
    }

    /**
     * Always sets kind 22 and wraps the store and factory, with E1.a_2.b as the default extras, in
     * the B1.i that get uses.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) {
        kind = 22
        val defaultExtras = E1.a_2.b
        valueVector = B1.i(store, factory, defaultExtras)
    }

    /**
     * Stores a lone scope directly; a second, different scope turns the entry into a p.A_2 holding
     * both, and later scopes are added to that set. Adding the same scope object again leaves the
     * entry unchanged.
     */
    fun add(key: Any?, scope: Any?) {
        val map = valueVector as p.x_2
        val index = map.d(key)
        // A negative index from d means the key is missing, and its bitwise inverse is the free
        // slot, for example -4 gives slot 3.
        val absent = index < 0
        val existing: Any? = if (absent) null else map.c[index]
        var value: Any? = scope
        if (existing != null) {
            if (existing is p.A_2) {
                existing.a(scope)
                value = existing
            } else if (existing !== scope) {
                val set = p.A_2()
                set.a(existing)
                set.a(scope)
                value = set
            } else {
                value = existing
            }
        }
        if (absent) {
            val slot = index.inv()
            map.b[slot] = key
            map.c[slot] = value
            return
        }
        map.c[index] = value
    }

    /**
     * If transact throws, the parcel is still recycled but taskSource.b is not called, so the
     * completion is never set.
     */
    override fun accept(client: Any?, completion: Any?) {
        val gmsClient: com.google.android.gms.common.internal.a_2 = client as a2.d_2
        val taskSource = completion as n2.j
        val service: i2.a_2 = gmsClient.q() as a2.a_2
        val request = valueVector as Y1.l_2
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.d)
        i2.c_2.c(parcel, request)
        try {
            // Flag 1 is Binder's one-way flag, which is why no reply parcel is passed.
            service.c.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskSource.b(null)
    }

    /**
     * Builds the key from a Kotlin-style class name. For a non-array class absent from the
     * k3.d_2.c table, such as a.b.Foo, the key becomes the default-key prefix followed by a.b.Foo.
     * Local and anonymous classes yield no name and are rejected.
     */
    fun get(modelClass: Class<*>): ViewModel {
        val classRef = k3.v_2.a(modelClass)
        val provider = valueVector as B1.i
        val primitiveNames = k3.d_2.c
        val jClass = classRef.a
        var name: String? = null
        if (!jClass.isAnonymousClass && !jClass.isLocalClass) {
            if (jClass.isArray) {
                val componentType = jClass.componentType
                if (componentType.isPrimitive) {
                    // A primitive component type found in the table gives its entry plus Array.
                    // Every other array falls back to kotlin.Array.
                    val primitiveName = primitiveNames[componentType.name] as String?
                    if (primitiveName != null) {
                        name = primitiveName + "Array"
                    }
                }
                if (name == null) {
                    name = "kotlin.Array"
                }
            } else {
                name = primitiveNames[jClass.name] as String?
                if (name == null) {
                    name = jClass.canonicalName
                }
            }
        }
        if (name == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        return provider.C(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name)
    }

    /**
     * When b() returns 1, an already-true K0.l_2 is returned. Otherwise a state starting at false
     * is returned, and K0.h_2 is registered through g to update it later.
     */
    fun loadState(): M.W0_2 {
        val emojiCompat = w1.i.a()
        if (emojiCompat.b() == 1) {
            return K0.l_2(true)
        }
        val state = M.d_2.G(false, M.W_2.i)
        emojiCompat.g(K0.h_2(state, this))
        return state
    }

    fun forward() {
        (valueVector as B1.x_2).g.F()
    }

    override fun e(view: View, insets: m1.e0_2): m1.e0_2 {
        val impl = insets.a
        val layout = valueVector as CoordinatorLayout
        // Nothing happens when the same insets object arrives again, which avoids repeated layout
        // passes.
        if (layout.q != insets) {
            layout.q = insets
            val hasTopInset = insets.d() > 0
            layout.r = hasTopInset
            // The layout only skips drawing when d() is not positive and there is no background.
            layout.setWillNotDraw(!hasTopInset && layout.background == null)
            if (!impl.k()) {
                val childCount = layout.childCount
                for (index in 0 until childCount) {
                    val child = layout.getChildAt(index)
                    val viewProperties = m1.G_2.a
                    if (child.fitsSystemWindows && (child.layoutParams as Z0.d_2).a != null && impl.k()) {
                        break
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    fun noop() {}

    override fun g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Returns true only when the scope was actually removed. A p.A_2 entry deletes its key only
     * after j reports a removal and g then returns true.
     */
    fun remove(key: Any?, scope: Any?): Boolean {
        val map = valueVector as p.x_2
        val existing = map.e(key) ?: return false
        if (existing is p.A_2) {
            val removed = existing.j(scope)
            if (removed && existing.g()) {
                map.g(key)
            }
            return removed
        }
        if (existing == scope) {
            map.g(key)
            return true
        }
        return false
    }

    override fun i(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data as the attached Throwable. Unknown codes
        // log an empty message.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (valueVector as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Walks the map's groups of eight slots and takes the scope out of every entry. A key is
     * deleted when its p.A_2 reports g() afterwards or when its lone value is the scope itself.
     */
    fun removeScope(scope: Any?) {
        val map = valueVector as p.x_2
        val metadata = map.a
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Skip groups whose control bytes hold no full slot.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for every group before the last and 7 for the last. For example,
                    // group 0 with lastGroup 2 gives (-2).inv() = 1, and 1 ushr 31 is 0.
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // Only slots whose low control byte is below 128 are visited. The shift at
                        // the end of the loop moves the next slot's byte into place.
                        if ((slots and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            val key = map.b[index]
                            val value = map.c[index]
                            val empty: Boolean
                            if (value is p.A_2) {
                                value.j(scope)
                                empty = value.g()
                            } else {
                                empty = value === scope
                            }
                            if (empty) {
                                map.h(index)
                            }
                        }
                        slots = slots shr 8
                    }
                    // A short count only happens on the last group, so the walk ends there.
                    if (slotCount != 8) {
                        return
                    }
                }
                if (group == lastGroup) {
                    return
                }
                group++
            }
        }
    }

    /**
     * Calls g with the pivot's d and e coordinates before the a call and with their negations
     * after it, so the scale is bracketed by the pivot offset.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (valueVector as B1.i).p()
        transform.g(e0.c_2.d(pivot), e0.c_2.e(pivot))
        transform.a(scaleX, scaleY)
        transform.g(-e0.c_2.d(pivot), -e0.c_2.e(pivot))
    }

    fun translate(left: Float, top: Float) {
        (valueVector as B1.i).p().g(left, top)
    }

    /**
     * Chooses Cursor when C0.K_2.b accepts the adjusted result of H.T_2.a, and Selection
     * otherwise.
     */
    fun updateHandleState(textLayout: I0.y_2, position: Long, isStart: Boolean, adjustment: C0.F_2) {
        val manager = valueVector as H.T_2
        manager.n(
            if (C0.K_2.b(H.T_2.a(manager, textLayout, position, isStart, false, adjustment, false))) D.W_2.Cursor
            else D.W_2.Selection
        )
    }

    /**
     * Only kind 0 ends an Animator. Every other kind expects valueVector to be a B1.W_2.
     */
    override fun onCancel() {
        when (kind) {
            0 -> {
                (valueVector as Animator).end()
                return
            }
            else -> {
                (valueVector as B1.W_2).a()
                return
            }
        }
    }
}
