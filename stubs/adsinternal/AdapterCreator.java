// Stand-in for the mobile ads SDK (not rebuilt here): creates the SDK's mediation adapters (none here).
package adsinternal;

public class AdapterCreator {
}
