package splitties.material.lists;

public final class R {

	private R() {}

	public static final class id {
		public static final int toggle = 0x7f0a039d;
		public static final int checkbox = 0x7f0a00eb;

		private id() {}
	}
}
