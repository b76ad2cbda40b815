// Stand-in for the Once library (jonathanfinerty.once): ready-made count checks.
package jonathanfinerty.once;

public final class Amount {

    private Amount() {
    }

    public static CountChecker moreThan(final int times) {
        return new CountChecker() {
            @Override
            public boolean check(int count) {
                return count > times;
            }
        };
    }
}
