// Stand-in for the ads SDK's internal source type that we0 provides for.
package j.b.b.a.e.a;

public class eh0 {
}
