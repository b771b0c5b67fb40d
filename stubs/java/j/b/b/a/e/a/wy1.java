// Stand-in for the ads SDK's internal generated-message schema info.
package j.b.b.a.e.a;

public class wy1 {

    public wy1(ly1 defaultInstance, String info, Object[] objects) {
    }
}
