/*
 * Base board-object type holding a private image string, initially one space.
 */
package Inici;

public class ObjectesDeTauler {
    private String imatge = " ";
}
