// Stand-in for the ads SDK's internal generated-message marker.
package j.b.b.a.e.a;

public interface ly1 {
}
