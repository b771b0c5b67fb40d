// Stand-in for the ads SDK's internal object that wd0 builds from its providers.
package j.b.b.a.e.a;

import java.util.Map;

public class td0 {

    public td0(Map<String, ut0<x10>> adapters, Map<String, ut0<af0>> altAdapters,
               Map<String, wv0<af0>> factories, p12<w10<wz>> listenerProvider, rf0 settings) {
    }
}
