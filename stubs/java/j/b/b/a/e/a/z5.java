// Stand-in for the ads SDK's internal message handler that wg0 implements.
package j.b.b.a.e.a;

import java.util.Map;

public interface z5 {
    void zza(Object in, Map params);
}
