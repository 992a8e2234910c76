precision mediump float;

uniform sampler2D u_Texture0;
varying vec2 v_TexCoordinate;

void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoordinate);
    float l = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec3 c = mix(color.rgb, vec3(l), 0.25) + vec3(0.06, 0.05, -0.04);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);
}
