// Stand-in for the ads SDK's load callback (outside code): b reports a failure, d the loaded ad.
package adload;

public abstract class LoadCallback {
    public abstract void b(v1.l_2 error);

    public abstract void d(Object ad);
}
