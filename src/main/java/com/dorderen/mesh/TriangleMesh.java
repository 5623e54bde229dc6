/*
 * Builds one static mesh from many copies of a flat equilateral triangle, one copy per Transform3D
 * given. Each copy's three corners and normals are transformed and packed into shared arrays. The
 * per-copy face and edge indices are offset by three, so each copy refers to its own vertices. The
 * results go into native-order direct buffers that the base Mesh draws as triangles or as line
 * outlines.
 */
package com.dorderen.mesh;

import android.util.FloatMath;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.dorderen.matrix.Transform3D;

/**
 * A mesh made of equilateral triangles.
 */
public final class TriangleMesh extends Mesh {
	
	/** How many vertices make up a face */
	private final byte verticesPerFace = 3;
	
	/** How many indices make up a face */
	private final byte indicesPerFace = 3;
	
	/** How many indices make up the edges of a face */
	private final byte edgeIndicesPerFace = 6;
	
	public TriangleMesh(float dim, Transform3D transforms[], String resourceName, boolean wireframe) {
		super(resourceName, wireframe);
		
		// Holds 3 vertices times 3 coordinates per copy, so 4 transforms give 36 floats. The
		// vertex and normal tables are built here only for their lengths.
		float vertices[] = new float[triangleVertices(dim).length * triangleVertices(dim)[0].length * transforms.length];
		short faces[] = new short[indicesPerFace * transforms.length];
		short edges[] = new short[edgeIndicesPerFace * transforms.length];
		float normals[] = new float[normals().length * normals()[0].length * transforms.length];
		
		float triangle [][] = triangleVertices(dim);
		short absoluteFaces[] = faceIndices();
		short absoluteEdges[] = edgeIndices();
		float absoluteNormals[][] = normals();
		
		// Scratch output shared by every transformPoint call, so each result is copied out at
		// once.
		float normal[] = new float[3];
		
		for (int t = 0; t < transforms.length; t++) {
			for (int v = 0; v < verticesPerFace; v++) {

				// calculate vertices
				transforms[t].transformPoint(false, triangle[v], normal);
				// Copy t, vertex v starts at float (t*3+v)*3. For t=2 and v=1 that is float 21.
				vertices[(t * verticesPerFace + v) * 3] = normal[0];
				vertices[(t * verticesPerFace + v) * 3 + 1] = normal[1];
				vertices[(t * verticesPerFace + v) * 3 + 2] = normal[2];
				
				// calculate normals
				transforms[t].transformPoint(true, absoluteNormals[v], normal);
				normals[(t * verticesPerFace + v) * 3] = normal[0];
				normals[(t * verticesPerFace + v) * 3 + 1] = normal[1];
				normals[(t * verticesPerFace + v) * 3 + 2] = normal[2];
			}
			
			for (int i = 0; i < indicesPerFace; i++) {
				// Offsetting by t*3 turns copy 2's face into {6,7,8} and its edges into
				// {6,7,7,8,8,6}.
				faces[t * indicesPerFace + i] =  (short) (absoluteFaces[i] + t * verticesPerFace);
			}
			
			for (int i = 0; i < edgeIndicesPerFace; i++) {
				edges[t * edgeIndicesPerFace + i] =  (short) (absoluteEdges[i] + t * verticesPerFace);
			}
		}


        // Each float takes 4 bytes and each short 2. Native order and position 0 let OpenGL read
        // from the first element.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        
        ByteBuffer sbb = ByteBuffer.allocateDirect(faces.length * 2);
        sbb.order(ByteOrder.nativeOrder());
        indexBuffer = sbb.asShortBuffer();
        indexBuffer.put(faces);
        indexBuffer.position(0);
        
        ByteBuffer sbb2 = ByteBuffer.allocateDirect(edges.length * 2);
        sbb2.order(ByteOrder.nativeOrder());
        lineIndexBuffer = sbb2.asShortBuffer();
        lineIndexBuffer.put(edges);
        lineIndexBuffer.position(0);

        ByteBuffer vbb2 = ByteBuffer.allocateDirect(normals.length * 4);
        vbb2.order(ByteOrder.nativeOrder());
        normalBuffer = vbb2.asFloatBuffer();
        normalBuffer.put(normals);
        normalBuffer.position(0);
 	}
	
	/**
	 * Absolute vertices making up a triangle.
	 * @param dim
	 */
	private final float[][] triangleVertices(float dim) {
		// The corners lie at distance dim from the origin in the z=0 plane: top, bottom-left, then
		// bottom-right. With dim 2 they are (0,2), (-1.732,-1) and (1.732,-1), giving sides of
		// sqrt(3)*dim, about 3.464.
		float triangle [][] = new float[3][3];
		
		triangle[0][0] = 0f;
		triangle[0][1] = dim;
		triangle[0][2] = 0.0f;
		
		triangle[1][0] = -FloatMath.sqrt(3.0f) * dim / 2.0f;
		triangle[1][1] = -dim / 2.0f;
		triangle[1][2] = 0.0f;

		triangle[2][0] =  FloatMath.sqrt(3.0f) * dim / 2.0f;
		triangle[2][1] = -dim / 2.0f;
		triangle[2][2] = 0.0f;

		return triangle;
	}
	
	/**
	 * Face indices making up a triangle.
	 */
	private final short[] faceIndices() {
		// Top, bottom-left, bottom-right winds counter-clockwise seen from +z.
		return new short[] { 0, 1, 2 };
	}
	
	/**
	 * Edge indices making up the edges of a triangle.
	 */
	private final short[] edgeIndices() {
		// Three segment pairs for GL_LINES close the outline back to vertex 0.
		return new short[] { 0, 1, 1, 2, 2, 0};
	}

	/**
	 * Normals of a triangle.
	 */
	private final float[][] normals() {
		// All three normals point along +z, the side the face winding faces.
		float[][] normals = new float[3][3];
		
		normals[0][0] = 0.0f;
		normals[0][1] = 0.0f;
		normals[0][2] = 1.0f;

		normals[1][0] = 0.0f;
		normals[1][1] = 0.0f;
		normals[1][2] = 1.0f;
		
		normals[2][0] = 0.0f;
		normals[2][1] = 0.0f;
		normals[2][2] = 1.0f;
		
		return normals;
	}

}
