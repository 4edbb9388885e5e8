// Stand-in for Minecraft's RenderPipeline: nothing is rendered here.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {}
