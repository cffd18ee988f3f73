#ifdef GL_ES
precision mediump float;
#endif
// Lightning: the sprite's texture, lit by a second texture (u_texture_disp) that moves with u_dt.
// Unset uniforms are 0, which leaves the sprite as drawn.
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform sampler2D u_texture_disp;
uniform float u_u1;
uniform float u_u2;
uniform float u_v1;
uniform float u_v2;
uniform float u_dt;
uniform float u_alpha;
uniform float u_random;
uniform float u_part_size;

void main() {
    // Position inside the drawn region, 0..1 on both axes
    vec2 local = (v_texCoords - vec2(u_u1, u_v1)) / max(abs(vec2(u_u2 - u_u1, u_v2 - u_v1)), vec2(0.0001));
    vec4 base = v_color * texture2D(u_texture, v_texCoords);
    vec4 disp = texture2D(u_texture_disp, fract(local + vec2(0.7, 0.7) * u_dt * 0.159 + u_random));
    float glow = disp.r * u_part_size + disp.r * 0.25 * abs(sin(u_dt));
    float alpha = (u_alpha > 0.0 ? u_alpha : 1.0);
    gl_FragColor = vec4(min(base.rgb + glow * base.a, vec3(1.0)), base.a * alpha);
}
