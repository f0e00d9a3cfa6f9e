/*
 * Pairs two values fixed at construction; CommonUtil.deleteSubString returns its two strings this
 * way.
 */
package dorrenix.plugin.util.tuple;

/**
 * Holds two values.
 */
public class Tuple<A, B> {
	
	private A a;
	private B b;
	
	public Tuple(A a, B b) {
		this.a = a;
		this.b = b;
	}
	
	public A getA() {
		return a;
	}
	
	public B getB() {
		return b;
	}
}
