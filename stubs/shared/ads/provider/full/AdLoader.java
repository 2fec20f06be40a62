/*
 * Stand-in: the ad layer's full-screen ad loader stays out of this build (README). This plain
 * class holds only the member VerizonFullActivity calls; it loads and releases nothing.
 */
package shared.ads.provider.full;

/**
 * Stand-in for the ad layer's full-screen ad loader.
 */
public class AdLoader {
    public void destroy() {
    }
}
