precision mediump float;

uniform sampler2D u_Texture0;
varying vec2 v_TexCoordinate;

float vignette(vec2 coord, float strength) {
    float d = distance(coord, vec2(0.5, 0.5));
    return 1.0 - strength * smoothstep(0.3, 0.75, d);
}

void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoordinate);
    vec3 c = (color.rgb - 0.5) * 1.35 + 0.5 + vec3(0.0, 0.03, -0.05);
    gl_FragColor = vec4(clamp(c * vignette(v_TexCoordinate, 0.5), 0.0, 1.0), color.a);
}
