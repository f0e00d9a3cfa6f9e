// Stand-in for the server's weighted random choice (net.minecraft.server), not the real server.
package net.minecraft.server.v1_8_R3;

public class WeightRandom {

	public static class WeightRandomChoice {

		// The weight.
		protected int a;

		public WeightRandomChoice(int a) {
			this.a = a;
		}
	}
}
