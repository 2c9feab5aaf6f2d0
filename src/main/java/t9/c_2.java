package t9;

public abstract class c_2 extends a_2 {
    public transient r9.d<Object> j;

    public c_2() {
        super();
        // Construction always fails.
        throw null;
    }

    @Override
    public final void e() {
        r9.d<Object> current = this.j;
        if (current != null && current != this) {
            y9.f_2.b(null);
            throw null;
        }
        // Reached only when j is null or already this object; any other value throws first.
        this.j = b_2.j;
    }

    @Override
    public final r9.f_2 getContext() {
        // No context is held, so this check fails.
        y9.f_2.b(null);
        return null;
    }
}
