precision mediump float;

uniform sampler2D u_Texture0;
varying vec2 v_TexCoordinate;

void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoordinate);
    gl_FragColor = color;
}
