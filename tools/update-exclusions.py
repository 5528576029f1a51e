#!/usr/bin/env python3
"""Rewrites the pom's exclusion list: the files of src/main/java that don't compile yet.

Drops every file that javac reports an error in, and repeats until the rest compiles.
Run `mvn -q generate-sources` first (R and the page indicator's sources), then `python3 tools/update-exclusions.py`.
With `--report PATH...` it leaves the pom alone and prints javac's errors (all files compiled at once) in files under those paths.
"""
import glob
import os
import re
import subprocess
import sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
subprocess.run(['mvn', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/classpath.txt'], check=True,
               stdout=subprocess.DEVNULL)
classpath = open('target/classpath.txt').read().strip()
main = sorted(glob.glob('src/main/java/**/*.java', recursive=True))
extra = [f for d in ('target/generated-sources/r', 'target/apklib/src', 'stubs/java')
         for f in glob.glob(d + '/**/*.java', recursive=True)]
current = set(main)
report = sys.argv[2:] if sys.argv[1:2] == ['--report'] else None
error = re.compile(r'^(\S+\.java):\d+: error:', re.M)
while True:
    with open('target/sources.txt', 'w') as out:
        out.write('\n'.join(sorted(current) + extra))
    run = subprocess.run(['javac', '--release', '8', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-encoding', 'UTF-8',
                          '-cp', classpath, '-d', 'target/exclusion-check', '@target/sources.txt'],
                         capture_output=True, text=True)
    broken = set(error.findall(run.stderr))
    if report is not None:
        blocks = re.split(r'(?m)^(?=\S+\.java:\d+: error:)', run.stderr)
        shown = [b for b in blocks if any(b.startswith(p) for p in report)]
        print(''.join(shown))
        print('%d errors in %d files under %s' % (len(shown), len({b.split(':')[0] for b in shown}), ' '.join(report)))
        sys.exit(0)
    if not broken:
        break
    if not broken & current:
        sys.exit(run.stderr)
    current -= broken
excluded = sorted(set(main) - current)
lines = ''.join('            <exclude>%s</exclude>\n' % f[len('src/main/java/'):] for f in excluded)
pom = open('pom.xml').read()
pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('compiled %d of %d files of src/main/java' % (len(current), len(main)))
