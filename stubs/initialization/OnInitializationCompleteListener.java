// Stand-in for the mobile ads SDK (not rebuilt here): told when the SDK has started.
package initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
