// Stand-in for the mobile ads SDK (not rebuilt here): why an ad did not load.
package ads;

public class LoadAdError {
}
