precision mediump float;

uniform sampler2D u_Texture0;
varying vec2 v_TexCoordinate;

void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoordinate);
    float l = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    float c = clamp((l - 0.5) * 1.1 + 0.5, 0.0, 1.0);
    gl_FragColor = vec4(vec3(c), color.a);
}
