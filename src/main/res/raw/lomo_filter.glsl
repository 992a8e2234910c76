precision mediump float;

uniform sampler2D u_Texture0;
varying vec2 v_TexCoordinate;

float vignette(vec2 coord, float strength) {
    float d = distance(coord, vec2(0.5, 0.5));
    return 1.0 - strength * smoothstep(0.3, 0.75, d);
}

void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoordinate);
    float l = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec3 c = mix(vec3(l), color.rgb, 1.4);
    gl_FragColor = vec4(clamp(c * vignette(v_TexCoordinate, 0.6), 0.0, 1.0), color.a);
}
