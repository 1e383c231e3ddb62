// Stand-in for the ads SDK's mediation adapter base (outside code).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
