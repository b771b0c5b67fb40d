// Stand-in for the ads SDK's internal enum number check.
package j.b.b.a.e.a;

public interface ex1 {
    boolean zzi(int number);
}
