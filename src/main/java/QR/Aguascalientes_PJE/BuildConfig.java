package QR.Aguascalientes_PJE;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
