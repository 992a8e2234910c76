precision mediump float;

uniform sampler2D u_Texture0;
varying vec2 v_TexCoordinate;

void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoordinate);
    vec3 c = color.rgb * 1.1 + vec3(0.04, 0.02, -0.02);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);
}
