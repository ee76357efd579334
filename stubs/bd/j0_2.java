// Stands in for Play Core's internal scoped-provider helper (DoubleCheck) as R8 renamed it in the app (bd.j0_2).
package bd;

/** Wraps providers so that each computes its instance once. */
public final class j0_2 {
    private static final Object UNSET = new Object();

    private j0_2() {
    }

    /**
     * A provider that asks the delegate once and then keeps the answer. The delegate is an h0_2, a
     * um.Provider, or an object with a no-argument provide() or get() method.
     */
    public static k0_2 b(final Object delegate) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        return new k0_2() {
            private volatile Object instance = UNSET;

            @Override
            public Object zza_4() {
                Object result = instance;
                if (result == UNSET) {
                    synchronized (this) {
                        result = instance;
                        if (result == UNSET) {
                            result = compute(delegate);
                            instance = result;
                        }
                    }
                }
                return result;
            }
        };
    }

    private static Object compute(Object delegate) {
        if (delegate instanceof h0_2) {
            return ((h0_2) delegate).zza_4();
        }
        if (delegate instanceof playcore.InstanceProvider) {
            return ((playcore.InstanceProvider) delegate).provide();
        }
        if (delegate instanceof um.Provider) {
            return ((um.Provider) delegate).get();
        }
        for (String name : new String[]{"provide", "get"}) {
            try {
                java.lang.reflect.Method method = delegate.getClass().getMethod(name);
                return method.invoke(delegate);
            } catch (NoSuchMethodException e) {
                // try the next name
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Provider " + delegate + " failed", e);
            }
        }
        throw new IllegalArgumentException("Not a provider: " + delegate);
    }
}
