// Stand-in for the expression library's element type: mXparser's.
package mathparser;

import org.mariuszgromada.math.mxparser.PrimitiveElement;

public abstract class ExpressionElement extends PrimitiveElement {
    protected ExpressionElement(int typeId) {
        super(typeId);
    }
}
