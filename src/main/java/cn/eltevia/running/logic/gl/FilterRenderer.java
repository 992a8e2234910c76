package cn.eltevia.running.logic.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL ES 2.0 renderer that applies image filters to a bitmap.
 */
public class FilterRenderer implements GLSurfaceView.Renderer {
  /**
   * Model, view, projection and combined MVP matrices.
   */
  private final float[] modelMatrix = new float[16];
  private final float[] viewMatrix = new float[16];
  private final float[] projectionMatrix = new float[16];
  private final float[] mvpMatrix = new float[16];
  /**
   * Program handle for shaders.
   */
  private int programHandle;
  /**
   * These handles point to OpenGL ES vertex attribute variables;
   * <p/>
   * We'll pass our data into these variables.
   */
  private int mvpMatrixHandle;
  private int positionHandle;
  private int texCoordHandle;
  private int[] textureHandles = new int[6];
  /**
   * These buffers will allocate a portion of the native memory heap to store our vertex data in the format OpenGL ES is expecting it:
   * <p/>
   * An native order float buffer.
   * <p/>
   * OpenGL ES is a native C API, while the Java heap is managed, so we need these buffers.
   */
  private final FloatBuffer vertexBuffer;
  private final FloatBuffer colorBuffer;
  private final FloatBuffer texCoordBuffer;

  /**
   * Color size in element counts, every color has four elements {R, G, B, A}.
   */
  private final int rgbaChannels = 4;
  /**
   * Vertex position size in element counts, every vertex has three elements {x, y, z}.
   */
  private final int positionComponents = 3;
  /**
   * Texture coordinate size in element counts, every texture coordinate has two elements {s, t}.
   */
  private final int texCoordComponents = 2;
  /**
   * Android Context.
   */
  private final Context context;
  private int viewWidth;
  private int viewHeight;
  private boolean captureRequested;
  BitmapListener bitmapListener;
  private Bitmap sourceBitmap;
  /**
   * Slot i is bound to texture unit i and sampler u_Texture i in onDrawFrame. Slot 0 holds the
   * source bitmap and slots 1 to 3 hold defaults. Slots 4 and 5 stay 0 until a filter loads them.
   */
  private int[] textureIds = new int[6];
  private boolean texturesDirty = false;
  FilterType filterType = FilterType.ORIGIN;
  /**
   * The filter whose shaders programHandle holds; null until a program is built in the current
   * GL context.
   */
  private FilterType programFilterType;

  public FilterRenderer(Context context, Bitmap inputBitmap) {
    this.context = context;
    // 18 floats: six vertices of {x, y, z} forming two triangles that cover the square from -1 to
    // 1, all at z = 1.
    float[] vertexData = {
                -1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f,
                1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f,
                1.0f, -1.0f, 1.0f, 1.0f, 1.0f, 1.0f
    };
    float[] colorData = {
                1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
                1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f
    };
    // One (s, t) pair per vertex, in the same order as vertexData; e.g. vertex (-1, 1) gets (0,
    // 0).
    float[] texCoordData = {
                0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f
    };
    // Initialize the buffers.
    vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    vertexBuffer.put(vertexData).position(0);
    colorBuffer = ByteBuffer.allocateDirect(colorData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    colorBuffer.put(colorData).position(0);
    texCoordBuffer = ByteBuffer.allocateDirect(texCoordData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    texCoordBuffer.put(texCoordData).position(0);
    this.sourceBitmap = inputBitmap;
  }

  protected String loadVertexShader() {
    return ShaderLoader.readRawResource(context, R.raw._vertex_shader);
  }

  /**
   * ORIGIN, and any type without its own case, falls back to the plain fragment shader. A new
   * FilterType needs a case here, in getFilterName and in loadFilterTextures.
   */
  protected String loadFragmentShader() {
    int resId;
    switch (filterType) {
      case AMARO:
        resId = R.raw.amaro_filter;
        break;
      case BRANNAN:
        resId = R.raw.brannan_filter;
        break;
      case EARLYBIRD:
        resId = R.raw.earlybird_filter;
        break;
      case HUDSON:
        resId = R.raw.hudson_filter;
        break;
      case INKWELL:
        resId = R.raw.inkwell_filter;
        break;
      case LOMO:
        resId = R.raw.lomo_filter;
        break;
      case LORDKELVIN:
        resId = R.raw.lordkelvin_filter;
        break;
      case VALENCIA:
        resId = R.raw.valencia_filter;
        break;
      case WALDEN:
        resId = R.raw.walden_filter;
        break;
      case XPRO:
        resId = R.raw.xpro_filter;
        break;
      case RISE:
        resId = R.raw.rise_filter;
        break;
      case NASHVILLE:
        resId = R.raw.nashville_filter;
        break;
      case ORIGIN:
      default:
        resId = R.raw._fragment_shader;
        break;

    }
    return ShaderLoader.readRawResource(context, resId);
  }

  /**
   * The origin name is preset, so ORIGIN and any type without a case get it.
   */
  public String getFilterName(FilterType type) {
    String name = AppContext.getContext().getString(R.string.origin);
    switch (type) {
      case AMARO:
        name = AppContext.getContext().getString(R.string.amaro);
        break;
      case BRANNAN:
        name = AppContext.getContext().getString(R.string.brannan);
        break;
      case EARLYBIRD:
        name = AppContext.getContext().getString(R.string.earlybird);
        break;
      case HUDSON:
        name = AppContext.getContext().getString(R.string.hudson);
        break;
      case INKWELL:
        name = AppContext.getContext().getString(R.string.inkwell);
        break;
      case LOMO:
        name = AppContext.getContext().getString(R.string.hefe);
        break;
      case LORDKELVIN:
        name = AppContext.getContext().getString(R.string.lofi);
        break;
      case VALENCIA:
        name = AppContext.getContext().getString(R.string.valencia);
        break;
      case WALDEN:
        name = AppContext.getContext().getString(R.string.walden);
        break;
      case XPRO:
        name = AppContext.getContext().getString(R.string.xpro);
        break;
      case RISE:
        name = AppContext.getContext().getString(R.string.rise);
        break;
      case NASHVILLE:
        name = AppContext.getContext().getString(R.string.nashville);
        break;
      case ORIGIN:
      default:
        break;

    }
    return name;
  }

  /**
   * onSurfaceCreated() is called once by the system when the surface is created.
   */
  @Override
  public void onSurfaceCreated(GL10 unused, EGLConfig config) {
    // 设置清除屏幕的颜色
    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

    //打开背面剪裁
    GLES20.glEnable(GLES20.GL_CULL_FACE);

    //启用二维纹理
    GLES20.glEnable(GLES20.GL_TEXTURE_2D);

    //深度测试可以使的GL决定相互挡住的部分应该绘制哪一部分到屏幕上
    GLES20.glEnable(GLES20.GL_DEPTH_TEST);

    // Set the view matrix.
    // This matrix can be said to represent the camera position.
    Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, -0.5f, 0.0f, 0.0f, -5.0f, 0.0f, 1.0f, 0.0f);
    // The bitmap must still be usable here, not only at construction. GLSurfaceView calls
    // onSurfaceCreated again after the EGL context is lost, and the texture is uploaded again from
    // this bitmap.
    if (sourceBitmap == null || sourceBitmap.isRecycled()) {
      throw new IllegalStateException(" bitmap is wrong !!");
    } else {
      textureIds[0] = TextureHelper.loadBitmapTexture(sourceBitmap);
    }
    // Slots 1 to 3 get defaults that filters may replace. Marking textures dirty makes the next
    // frame run the filter's loads against this new context. Names from a lost context mean
    // nothing in this one, so slots 4 and 5 go back to 0.
    textureIds[4] = 0;
    textureIds[5] = 0;
    textureIds[1] = TextureHelper.loadResourceTexture(context, R.drawable.blackboard512);
    textureIds[2] = TextureHelper.loadResourceTexture(context, R.drawable.overla_map);
    textureIds[3] = TextureHelper.loadResourceTexture(context, R.drawable.vignette_map);
    // 调用texturesDirty表示需要再次刷新以此纹理
    texturesDirty = true;
    // A program of a lost context is gone with it, so the next frame builds one anew.
    programFilterType = null;
  }

  /**
   * index must lie between 0 and values().length - 1, or the array lookup throws. Selecting the
   * current filter again reloads nothing.
   */
  public void setFilterIndex(int index) {
    FilterType type = FilterType.values()[index];
    if (this.filterType != type) {
      this.filterType = type;
      texturesDirty = true;
    }
  }

  @Override
  public void onSurfaceChanged(GL10 unused, int width, int height) {
    // These are kept so captureFrame reads back exactly the surface size.
    viewWidth = width;
    viewHeight = height;

    // Set the OpenGL viewport to the same size as the surface.
    GLES20.glViewport(0, 0, width, height);

    // Create a new perspective projection matrix.
    final float ratio = (float) width / height;
    final float left = -1.0f;
    final float right = 1.0f;
    final float bottom = -1.0f;
    final float top = 1.0f;
    final float near = 1.0f;
    final float far = 10.0f;
    // The frustum spans -1 to 1 at the near plane, 1 unit from the eye. The model translation in
    // onDrawFrame places the square there.
    Matrix.frustumM(projectionMatrix, 0, left, right, bottom, top, near, far);
  }

  /**
   * The program is built on the first frame and again on the first frame after a filter change,
   * so a filter change shows on the next frame with no other invalidation.
   */
  @Override
  public void onDrawFrame(GL10 gl10) {
    // 加载纹理
    loadFilterTextures();
    // Clear the rendering surface.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    if (programFilterType != filterType) {
      buildProgram();
    }
    // Tell OpenGL to use this program when rendering.
    GLES20.glUseProgram(programHandle);

    // Active and bind them.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
    // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
    GLES20.glUniform1i(textureHandles[0], 0);

    // Units 1 to 5 follow the same pattern. The unit is activated first because glBindTexture
    // attaches to whichever unit is active, then sampler i is pointed at unit i.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[1]);
    GLES20.glUniform1i(textureHandles[1], 1);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 2);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[2]);
    GLES20.glUniform1i(textureHandles[2], 2);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 3);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[3]);
    GLES20.glUniform1i(textureHandles[3], 3);


    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 4);
    // Until a filter loads slots 4 and 5 they hold 0, which binds no texture object to these
    // units.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[4]);
    GLES20.glUniform1i(textureHandles[4], 4);


    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 5);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[5]);
    GLES20.glUniform1i(textureHandles[5], 5);

    Matrix.setIdentityM(modelMatrix, 0);
    // Vertices at z = 1 land at z = -1.50001 after this move. The eye at z = -0.5 looks down -z,
    // so they sit 1.00001 away, just past the near plane at 1. There the frustum spans -1 to 1, so
    // the square fills the viewport.
    Matrix.translateM(modelMatrix, 0, 0.0f, 0.0f, -2.50001f);
    // An angle of 0 leaves the matrix unchanged.
    Matrix.rotateM(modelMatrix, 0, 0.0f, 1, 1.0f, 0.0f);
    // Draw the square.
    drawQuad();
    // Request current frame's pixel if requested.
    captureFrame(gl10);

  }

  /**
   * Reads, compiles and links the shaders of the current filter into a new program, deleting the
   * previous program and its shaders, and looks up the program's handles.
   */
  private void buildProgram() {
    if (programFilterType != null) {
      GLES20.glDeleteProgram(programHandle);
    }
    // Noted first: a filter picked while this one builds makes the next frame build again.
    programFilterType = filterType;
    // Load vertex and fragment shaders
    String vertexShaderCode = loadVertexShader();
    String fragmentShaderCode = loadFragmentShader();
    int vertexShaderName = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
    int fragmentShaderName = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
    String[] attributeNames = {"a_Position", "a_TexCoordinate"};
    // Create a new program and attach the shaders.
    programHandle = ShaderHelper.createProgram(vertexShaderName, fragmentShaderName, attributeNames);
    // The linked program keeps what it needs; the shaders go when it is deleted.
    GLES20.glDeleteShader(vertexShaderName);
    GLES20.glDeleteShader(fragmentShaderName);
    // Get handle for vertex shader's u_MVPMatrix member.
    mvpMatrixHandle = GLES20.glGetUniformLocation(programHandle, "u_MVPMatrix");

    // A sampler the current fragment shader lacks has location -1, and glUniform1i on -1 is
    // ignored, so all six can be set for every filter.
    textureHandles[0] = GLES20.glGetUniformLocation(programHandle, "u_Texture0");
    textureHandles[1] = GLES20.glGetUniformLocation(programHandle, "u_Texture1");
    textureHandles[2] = GLES20.glGetUniformLocation(programHandle, "u_Texture2");
    textureHandles[3] = GLES20.glGetUniformLocation(programHandle, "u_Texture3");
    textureHandles[4] = GLES20.glGetUniformLocation(programHandle, "u_Texture4");
    textureHandles[5] = GLES20.glGetUniformLocation(programHandle, "u_Texture5");

    // Get handle for Vertex shader's a_Position vertex attribute.
    positionHandle = GLES20.glGetAttribLocation(programHandle, "a_Position");
    // Get handle for Vertex shader's a_TexCoordinate vertex attribute.
    texCoordHandle = GLES20.glGetAttribLocation(programHandle, "a_TexCoordinate");
  }

  private void drawQuad() {
    // Pass in the position information
    vertexBuffer.position(0);
    GLES20.glVertexAttribPointer(positionHandle, positionComponents, GLES20.GL_FLOAT, false, 0, vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionHandle);

    // Pass in the texture coordinate information
    texCoordBuffer.position(0);
    GLES20.glVertexAttribPointer(texCoordHandle, texCoordComponents, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
    GLES20.glEnableVertexAttribArray(texCoordHandle);

    // This multiplies the view matrix by the model matrix, and stores the result in the MVP matrix
    // (which currently contains model * view).
    Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
    // This multiplies the modelview matrix by the projection matrix,
    // and stores the result in the MVP matrix(which now contains model * view * projection).
    Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);
    //  Send in the combined matrix.
    GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
    // Draw the square.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

  }

  /**
   * Runs on the GL thread before drawing, at most once per dirty flag. Slots a filter does not
   * list keep whatever an earlier filter loaded; e.g. slot 5 still holds a BRANNAN texture after
   * switching to INKWELL. ORIGIN loads nothing.
   */
  protected void loadFilterTextures() {
    if (texturesDirty) {
      texturesDirty = false;
      switch (filterType) {
        case AMARO:
          replaceTexture(1, R.drawable.blackboard512);
          replaceTexture(2, R.drawable.overla_map);
          replaceTexture(4, R.drawable.amaro_map);
          break;
        case BRANNAN:
          replaceTexture(1, R.drawable.brannan_process);
          replaceTexture(2, R.drawable.brannan_blowout);
          replaceTexture(3, R.drawable.brannan_contrast);
          replaceTexture(4, R.drawable.brannan_luma);
          replaceTexture(5, R.drawable.brannan_screen);
          break;
        case EARLYBIRD:
          replaceTexture(1, R.drawable.earlybird_curves);
          replaceTexture(2, R.drawable.earlybird_overlay_map);
          replaceTexture(3, R.drawable.vignette_map);
          replaceTexture(4, R.drawable.earlybird_blowout);
          replaceTexture(5, R.drawable.earlybird_map);
          break;
        case HUDSON:
          replaceTexture(5, R.drawable.hudson_background256);
          replaceTexture(2, R.drawable.overla_map);
          replaceTexture(4, R.drawable.hudson_map);
          break;
        case INKWELL:
          replaceTexture(4, R.drawable.inkwell_map);
          break;
        case LOMO:
          replaceTexture(3, R.drawable.vignette_map);
          replaceTexture(4, R.drawable.lomo_map);
          break;
        case LORDKELVIN:
          replaceTexture(4, R.drawable.kelvin_map);
          break;
        case VALENCIA:
          replaceTexture(4, R.drawable.valencia_map);
          replaceTexture(5, R.drawable.valencia_gradient_map);
          break;
        case WALDEN:
          replaceTexture(3, R.drawable.vignette_map);
          replaceTexture(4, R.drawable.walden_map);
          break;
        case XPRO:
          replaceTexture(3, R.drawable.vignette_map);
          replaceTexture(4, R.drawable.xpro_map);
          break;
        case RISE:
          replaceTexture(1, R.drawable.blackboard512);
          replaceTexture(2, R.drawable.overla_map);
          replaceTexture(4, R.drawable.rise_map);
          break;
        case NASHVILLE:
          replaceTexture(4, R.drawable.nashville_map);
          break;
        case ORIGIN:
        default:
          break;

      }
    }
  }

  /**
   * Deletes the texture held in the slot, if any, and loads the resource into it.
   */
  private void replaceTexture(int slot, int resId) {
    if (textureIds[slot] != 0) {
      GLES20.glDeleteTextures(1, textureIds, slot);
    }
    textureIds[slot] = TextureHelper.loadResourceTexture(context, resId);
  }

  /**
   * Request SurfaceView to capture a frame as Bitmap.
   */
  public void requestCapture(BitmapListener bitmapListener) {
    // The capture is taken after the next drawn frame. Calling this again before then replaces the
    // listener, so only the last one is called.
    captureRequested = true;
    this.bitmapListener = bitmapListener;
  }

  /**
   * 每次OpenGL渲染帧之后掉用
   * Convert pixels of a frame to Bitmap.
   */
  protected void captureFrame(GL10 gl) {
    // Runs right after drawQuad on the same thread, so glReadPixels sees the frame just drawn. The
    // listener is called at most once, then cleared.
    if (captureRequested) {
      Bitmap mBitmap = readBitmapFromGl(viewWidth, viewHeight, gl);
      if (bitmapListener != null) {
        bitmapListener.onCaptured(mBitmap);
        bitmapListener = null;
      }
      captureRequested = false;
    }
  }


  /**
   * Reads the current frame's pixels into an RGB565 Bitmap.
   */
  private Bitmap readBitmapFromGl(int width, int height, GL10 gl) {
    // Four bytes per RGBA pixel; e.g. a 1080 x 1920 surface is 2,073,600 pixels and 8,294,400
    // bytes.
    int pixelCount = width * height;
    ByteBuffer temp = ByteBuffer.allocateDirect(pixelCount * 4);
    temp.order(ByteOrder.nativeOrder());
    gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, temp);
    // Ints are read in native order. On a little-endian device the bytes R, G, B, A become
    // 0xAABBGGRR, which setPixels takes as ARGB with red and blue swapped.
    int pixelsBuffer[] = new int[pixelCount];
    temp.asIntBuffer().get(pixelsBuffer);
    // RGB_565 drops alpha and keeps 5 bits of red, 6 of green and 5 of blue.
    Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    // OpenGL rows start at the bottom, so copy them upside down.
    bmp.setPixels(pixelsBuffer, pixelCount - width, -width, 0, 0, width, height);
    // The 565 pixels are copied out, corrected and copied back. copyPixelsFromBuffer reads from
    // the buffer's position, hence the rewind below.
    short pixelsBufferFormat[] = new short[pixelCount];
    ShortBuffer sb = ShortBuffer.wrap(pixelsBufferFormat);
    bmp.copyPixelsToBuffer(sb);
    //Making created bitmap (from OpenGL points) compatible with Android bitmap by swapping red and blue
    for (int i = 0; i < pixelCount; ++i) {
      short pixel = pixelsBufferFormat[i];
      // Moves bits 11 to 15 down and bits 0 to 4 up, keeping bits 5 to 10; e.g. 0xF800 becomes
      // 0x001F. The masks also strip the sign extension of the short.
      pixelsBufferFormat[i] = (short) ((pixel & 0xF800) >> 11 | ((pixel & 0x1F) << 11 | pixel & 0x7E0));
    }
    sb.rewind();
    bmp.copyPixelsFromBuffer(sb);
    return bmp;
  }

  public interface BitmapListener {
    public void onCaptured(Bitmap bitmap);
  }
}
