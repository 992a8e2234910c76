precision mediump float;

uniform sampler2D u_Texture0;
varying vec2 v_TexCoordinate;

void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoordinate);
    vec3 c = color.rgb * vec3(1.15, 0.95, 0.7) + vec3(0.05, 0.02, 0.0);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);
}
