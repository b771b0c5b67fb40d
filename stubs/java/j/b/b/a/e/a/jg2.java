// Stand-in for the ads SDK's internal message field type of wf2.
package j.b.b.a.e.a;

public class jg2 {
}
