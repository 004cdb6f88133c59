/*
 * Offers an initialize call whose body is empty, so calling it any number of times changes
 * nothing.
 */
package util;

public class LibraryInit {
   public static void initialize() {
   }
}
