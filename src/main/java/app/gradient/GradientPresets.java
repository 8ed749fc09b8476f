package app.gradient;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * The named gradient presets. One shared list: the templates grid's position is the gradientId
 * the editor looks up, and the text panel's simple gradients are the first entries of it.
 */
public final class GradientPresets {
    public static final int SIMPLE_COUNT = 6;
    private static ArrayList<GradientShaderFactory> gradients;

    private GradientPresets() {
    }

    private static GradientShaderFactory preset(String name, double angle, String... colors) {
        int[] values = new int[colors.length];
        float[] positions = new float[colors.length];
        for (int i = 0; i < colors.length; i++) {
            values[i] = Color.parseColor(colors[i]);
            positions[i] = (float) i / (colors.length - 1);
        }
        return new GradientShaderFactory(name, Double.valueOf(angle), values, positions);
    }

    public static ArrayList<GradientShaderFactory> getGradients() {
        if (gradients == null) {
            gradients = new ArrayList<>();
            gradients.add(preset("Sunset", 45.0, "#FF5F6D", "#FFC371"));
            gradients.add(preset("Ocean", 90.0, "#2193B0", "#6DD5ED"));
            gradients.add(preset("Forest", 0.0, "#11998E", "#38EF7D"));
            gradients.add(preset("Purple", 135.0, "#8E2DE2", "#4A00E0"));
            gradients.add(preset("Peach", 60.0, "#ED4264", "#FFEDBC"));
            gradients.add(preset("Night", 90.0, "#0F2027", "#203A43", "#2C5364"));
            gradients.add(preset("Rainbow", 0.0, "#FF0000", "#FFFF00", "#00FF00", "#00FFFF", "#0000FF"));
            gradients.add(preset("Candy", 120.0, "#FC466B", "#3F5EFB"));
            gradients.add(preset("Lemon", 30.0, "#F7971E", "#FFD200"));
            gradients.add(preset("Silver", 90.0, "#BDC3C7", "#2C3E50"));
        }
        return gradients;
    }

    /**
     * The first SIMPLE_COUNT presets, the same objects as in getGradients(), so a position here is
     * also a position there.
     */
    public static ArrayList<GradientShaderFactory> getSimpleGradients() {
        return new ArrayList<>(getGradients().subList(0, SIMPLE_COUNT));
    }
}
