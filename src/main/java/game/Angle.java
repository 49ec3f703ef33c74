/*
 * Holds a heading in radians kept between 0 and 2π, wrapping every value that is set or added. It
 * also gives the signed shortest turn between two headings.
 */
package game;

public class Angle {
	private double angle;

	public Angle(double angle) {
		this.angle = clampAngle(angle);
	}

	public void set(double angle) {
		this.angle = clampAngle(angle);
	}

	public void add(double add) {
		this.angle = clampAngle(this.angle + add);
	}

	private int sign(double f) {
		if (f < 0.0) {
			return -1;
		} else if (f > 0.0) {
			return 1;
		}

		return 0;
	}

	private double clampAngle(double value) {
		double result = value;

		// Steps by whole turns until the value is in range; exactly 2π is kept and not wrapped to
		// 0.
		while (result < 0 || result > Math.PI * 2) {
			result -= sign(result) * Math.PI * 2;
		}

		return result;
	}

	public double getAngle() {
		return this.angle;
	}

	/**
	 * Returns this angle minus the other the shorter way round. For example, 0.1 against 6.2
	 * differs by -6.1, so 2π is taken from the target and the result is about 0.18.
	 */
	public double diff(double other) {
		double current = this.angle;
		double target = other;

		double diff = current - target;

		if (Math.abs(diff) <= Math.PI) {
			return (current - target);
		} else {
			if (current > target) {
				current -= Math.PI * 2;
			} else {
				target -= Math.PI * 2;
			}

			return (current - target);
		}
	}

	public double diff(Angle other) {
		return diff(other.getAngle());
	}
}
