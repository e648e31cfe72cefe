// Stand-in for the Baidu Map SDK's Symbol: keeps the surface colour and stroke of a graphic.
package com.baidu.mapapi.map;

public class Symbol {
	private Color surfaceColor;
	private Stroke stroke;

	public class Color {
		public int red;
		public int green;
		public int blue;
		public int alpha;

		public Color() {
		}

		public Color(int argb) {
			alpha = argb >>> 24;
			red = (argb >> 16) & 0xFF;
			green = (argb >> 8) & 0xFF;
			blue = argb & 0xFF;
		}
	}

	public static class Stroke {
		private final int width;
		private final Color color;

		public Stroke(int width, Color color) {
			this.width = width;
			this.color = color;
		}
	}

	public void setSurface(Color color, int status, int lineWidth, Stroke stroke) {
		this.surfaceColor = color;
		this.stroke = stroke;
	}
}
