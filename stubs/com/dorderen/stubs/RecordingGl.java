/*
 * Stand-in for the OpenGL ES 1.x context of the GL surface, which Robolectric cannot create. It
 * draws nothing: it hands out buffer ids and records what a frame asks for, the clear colour, each
 * glDrawElements (mode and index count) and the material colour that draw uses.
 */
package com.dorderen.stubs;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class RecordingGl {

    /** One glDrawElements call. colour is the lit (ambient) colour of filled draws, the emitted one of lines. */
    public static final class Draw {
        public final int mode;
        public final int count;
        public final float[] colour;

        Draw(int mode, int count, float[] colour) {
            this.mode = mode;
            this.count = count;
            this.colour = colour;
        }
    }

    public final GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(),
            new Class<?>[] {GL10.class, GL11.class}, (proxy, method, args) -> call(method, args));
    public final List<Draw> draws = new ArrayList<>();
    public float[] clearColour = {0f, 0f, 0f, 0f};

    private int nextBufferId = 1;
    private float[] ambient = new float[4];
    private float[] emission = new float[4];

    private Object call(Method method, Object[] args) {
        switch (method.getName()) {
            case "glGenBuffers": {
                int[] ids = (int[]) args[1];
                for (int i = 0; i < (Integer) args[0]; i++)
                    ids[(Integer) args[2] + i] = nextBufferId++;
                break;
            }
            case "glClearColor":
                clearColour = new float[] {(Float) args[0], (Float) args[1], (Float) args[2], (Float) args[3]};
                break;
            case "glMaterialfv": {
                float[] params = (float[]) args[2];
                int offset = (Integer) args[3];
                float[] colour = {params[offset], params[offset + 1], params[offset + 2], params[offset + 3]};
                if ((Integer) args[1] == GL10.GL_AMBIENT) ambient = colour;
                else if ((Integer) args[1] == GL10.GL_EMISSION) emission = colour;
                break;
            }
            case "glDrawElements": {
                int mode = (Integer) args[0];
                draws.add(new Draw(mode, (Integer) args[1], mode == GL10.GL_TRIANGLES ? ambient : emission));
                break;
            }
        }
        // Every GL call other than the four above is ignored, including glDeleteBuffers, and
        // nothing is drawn. Each call returns false, 0 or null according to its return type, so
        // glGetError always reports GL_NO_ERROR.
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        return null;
    }

    /** Draws of the given mode (GL_TRIANGLES or GL_LINES) in the frame recorded last. */
    public int drawCount(int mode) {
        int n = 0;
        for (Draw d : draws)
            if (d.mode == mode) n++;
        return n;
    }
}
