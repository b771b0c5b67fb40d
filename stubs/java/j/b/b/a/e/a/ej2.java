// Stand-in for the ads SDK's internal request field type that wd1 copies from yd1.
package j.b.b.a.e.a;

public class ej2 {
}
