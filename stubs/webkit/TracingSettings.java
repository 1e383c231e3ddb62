// Stand-in for an AndroidX WebKit internal (outside code): tracing settings.
package webkit;

public class TracingSettings {
}
