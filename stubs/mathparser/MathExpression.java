// Stand-in for the expression library the app was written against: hands on to mXparser.
package mathparser;

import org.mariuszgromada.math.mxparser.Expression;
import org.mariuszgromada.math.mxparser.mXparser;

public final class MathExpression {
    private final Expression expression;
    /** mXparser's error message, set by evaluate. */
    public String errorMessage;

    public MathExpression(String expression, ExpressionElement[] elements) {
        this.expression = new Expression(expression, elements);
    }

    /** The value, or NaN when the expression has an error; angles as ParserSettings.degreesMode says. */
    public double evaluate() {
        if (ParserSettings.degreesMode) {
            mXparser.setDegreesMode();
        } else {
            mXparser.setRadiansMode();
        }
        double value = expression.calculate();
        errorMessage = expression.getErrorMessage();
        return value;
    }
}
