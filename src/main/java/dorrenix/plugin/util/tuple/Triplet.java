/*
 * Holds three values of independent types, fixed by the constructor since no setters exist.
 */
package dorrenix.plugin.util.tuple;

/**
 * Holds three values.
 */
public class Triplet<A, B, C> {
	
	private A a;
	private B b;
	private C c;
	
	public Triplet(A a, B b, C c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}
	
	public A getA() {
		return a;
	}
	
	public B getB() {
		return b;
	}
	
	public C getC() {
		return c;
	}
}
