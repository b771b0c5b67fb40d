/*
 * Process-wide mutable switch, false until some code assigns it.
 */
package app.settings;

public class GlobalFlags {

   public static boolean enabled     = false;
}
