// Stand-in for the Once library (jonathanfinerty.once): a test on how many times an action was done.
package jonathanfinerty.once;

public interface CountChecker {
    boolean check(int count);
}
