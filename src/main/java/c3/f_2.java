/*
 * Holds two static B1.i values; a is created at class load, b starts null.
 */
package c3;

public abstract class f_2 {
    public static B1.i b;
    public static final B1.i a;

    static {
        a = new B1.i(null, null, null, 13);
    }
}
