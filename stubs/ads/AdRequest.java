// Stand-in for the mobile ads SDK (not rebuilt here): a request for an ad.
package ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
