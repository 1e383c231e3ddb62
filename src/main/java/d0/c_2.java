package d0;

public final class c_2 extends a4.c_2 {
    public d_2 A;
    public Object B;
    public int D;
    public final d_2 C;

    public c_2(d_2 owner, a4.c_2 completion) {
        super(completion);
        C = owner;
    }

    @Override
    public final Object k(Object result) {
        B = result;
        // Mark as resumed and re-enter the suspending function
        D |= 0x80000000;
        return C.a(null, this);
    }
}
