#!/usr/bin/env python3
"""Link src/main/java minus the exclusion list (build-excludes.txt) into <out-dir>, the compiled source root.
A line of build-excludes.txt is a path or glob relative to src/main/java ("dir/" = everything under it);
"#" starts a comment (the reason). usage: included-sources.py <basedir> <out-dir> [<exclusion list>]"""
import fnmatch, os, shutil, sys

def main(base, out, excludes=None):
    src = os.path.join(base, 'src', 'main', 'java')
    pats = []
    for line in open(excludes or os.path.join(base, 'build-excludes.txt'), encoding='utf-8'):
        p = line.split('#', 1)[0].strip()
        if p:
            pats.append(p)
    shutil.rmtree(out, ignore_errors=True)
    kept = left = 0
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if any(rel.startswith(p) if p.endswith('/') else fnmatch.fnmatch(rel, p) for p in pats):
                left += 1
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(d, f), dst)
            kept += 1
    print(f'included-sources: {kept} files compiled, {left} left out by build-excludes.txt')

if __name__ == '__main__':
    main(*sys.argv[1:4])
