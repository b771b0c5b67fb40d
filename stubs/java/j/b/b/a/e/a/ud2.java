// Stand-in for the ads SDK's internal ordering of text entries: by content index.
package j.b.b.a.e.a;

import java.util.Comparator;

public class ud2 implements Comparator<kd2> {

    @Override
    public int compare(kd2 first, kd2 second) {
        return Integer.compare(first.e, second.e);
    }
}
