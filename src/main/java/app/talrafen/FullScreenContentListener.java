package app.talrafen;

/**
 * Full-screen content callback that ignores all events.
 */
public final class FullScreenContentListener extends v1.c_2 {

    /**
     * All three callbacks are empty, so every event is accepted and ignored.
     */
    @Override
    public final void b(v1.l_2 loadAdError) {
    }

    @Override
    public final void h() {
    }

    @Override
    public final void j() {

    }
}
