package dorrenix.plugin.util.math;

import org.bukkit.util.Vector;

/**
 * Holds a 3x3 matrix whose rows are filled by rotateVectorAroundY; a new instance is all zeros, so
 * toVector() on it returns (0, 0, 0).
 */
public class Matrix3x3 {

	private double[][] matrix = new double[3][3];
	
	public Matrix3x3() {
		
	}
	
	/**
	 * Rotates vector around the Y axis by theta (expressed in degrees).
	 * This method will cause Matrix3x3 to become a rotated coordinate system
	 * @param vec - vector of before the rotation
	 * @param theta - angle vector should be rotated
	 */
	public void rotateVectorAroundY(Vector vec, double theta) {
		double x = vec.getX(), y = vec.getY(), z = vec.getZ();
		double angle = Math.toRadians(theta);
		Vector newX = new Vector((x * Math.cos(angle)), 0, (z * Math.sin(angle)));
		Vector newY = new Vector(0, y, 0);
		Vector newZ = new Vector(-(x * Math.sin(angle)), 0, (z * Math.cos(angle)));
		
		matrix[0][0] = newX.getX();
		matrix[0][1] = newX.getY();
		matrix[0][2] = newX.getZ();
		
		matrix[1][0] = newY.getX();
		matrix[1][1] = newY.getY();
		matrix[1][2] = newY.getZ();
		
		matrix[2][0] = newZ.getX();
		matrix[2][1] = newZ.getY();
		matrix[2][2] = newZ.getZ();
	}
	
	/**
	 * Simple method that returns the Vector(x, y ,z) from this Matrix
	 * @return Vector - Vector form of this Matrix.
	 */
	public Vector toVector() {
		// Each component is its row's sum, so a rotated (1, 0, 1) by 90 degrees gives x = 0 + 0 +
		// 1 = 1, y = 0, z = -1 + 0 + 0 = -1.
		double x = matrix[0][0] + matrix[0][1] + matrix[0][2],
			   y = matrix[1][0] + matrix[1][1] + matrix[1][2],
			   z = matrix[2][0] + matrix[2][1] + matrix[2][2];
		return new Vector(x, y, z);
	}
}
